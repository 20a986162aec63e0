// SPDX-License-Identifier: MIT
// Stand-in for an NFT contract on the chain: only the ERC-721 members that the app calls
// (name, ownerOf, tokenURI, transferFrom). One token is minted to one holder at deployment.
pragma solidity ^0.8.0;

contract Nft {
    string public name;
    mapping(uint256 => address) private owners;
    mapping(uint256 => string) private uris;

    event Transfer(address indexed from, address indexed to, uint256 indexed tokenId);

    constructor(string memory name_, address holder, uint256 tokenId, string memory uri) {
        name = name_;
        owners[tokenId] = holder;
        uris[tokenId] = uri;
        emit Transfer(address(0), holder, tokenId);
    }

    function ownerOf(uint256 tokenId) public view returns (address) {
        address owner = owners[tokenId];
        require(owner != address(0), "owner query for nonexistent token");
        return owner;
    }

    function tokenURI(uint256 tokenId) external view returns (string memory) {
        ownerOf(tokenId);
        return uris[tokenId];
    }

    // The holder moves its own token; there is no approval, since the app calls none.
    function transferFrom(address from, address to, uint256 tokenId) external {
        require(ownerOf(tokenId) == from && msg.sender == from, "transfer caller is not owner");
        require(to != address(0), "transfer to the zero address");
        owners[tokenId] = to;
        emit Transfer(from, to, tokenId);
    }
}
